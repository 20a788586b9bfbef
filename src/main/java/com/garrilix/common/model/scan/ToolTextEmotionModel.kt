package com.garrilix.common.model.scan

/**
 * 语音情感分析model
 *
 * */
data class ToolTextEmotionModel(
    var title:String = "",
    var typeName:String = "",
    var isSelect:Boolean = false
)
