package com.garrilix.common.bean.walk;

/** A tab of the main shell: its id and name. */
public class TabBean {
    public int id;
    public String name;
}
