/*
 * Holds one chosen language string, which starts empty by default.
 */
package com.garrilix.common.model.scan

data class ToolSelectLanguageModel(
    var language:String = ""
)
