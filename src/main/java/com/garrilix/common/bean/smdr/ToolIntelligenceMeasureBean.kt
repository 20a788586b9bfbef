package com.garrilix.common.bean.smdr

import com.garrilix.common.model.scan.ToolScanMainModel

//智能测量
data class ToolIntelligenceMeasureBean(
    var zncl_pic: String? = "",
    var list: List<ToolScanMainModel.Result.Type.MyList>? = listOf()
)
