package com.vellaza.appcore.preview.actions

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend

/**
 * Leaves only start and end to the caller and turns the byte progress into a percentage for
 * propagateProgress.
 */
abstract class OwnDownloadListener : DownloadListener4WithSpeed() {

    // Zero while the server has not told the length; no percentage can be given then.
    private var totalLength = 0L

    abstract fun propagateProgress(progress: Long)

    /**
     * Required by the base class; only infoReady and progress matter here.
     */
    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        // A zero or negative length leaves progress unreported.
        totalLength = info.totalLength
    }

    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
    }

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        if (totalLength > 0) {
            // Multiplies before dividing so integer division keeps the percent: 512 of 2048 bytes
            // gives 51200 / 2048 = 25, where dividing first would give 0.
            propagateProgress(currentOffset * 100 / totalLength)
        }
    }

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
    }
}
