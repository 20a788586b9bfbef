/*
 * Holds a start and end position pair, both zero by default.
 */
package com.garrilix.common.model.scan

data class ToolTextIndexModel(
    var start: Int = 0, var end: Int = 0
)
