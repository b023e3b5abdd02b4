/*
 * Forwards each download callback from the scheduler to one CreationResultActivity, which handles
 * it. setListener has to run before any callback, because obj is lateinit and reading it unset
 * throws. A listener object of any other type fails the cast.
 */
package com.ralvero.xj.ui.creation

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * 下载任务监听代理类，把回调转发给 {@link CreationResultActivity}
 */
class `CreationResultActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

  private lateinit var obj: CreationResultActivity

  override fun setListener(obj: Any) {
    this.obj = obj as CreationResultActivity
  }


  override fun onTaskCancel(task: DownloadTask) {
    obj.onTaskCancel(task)
  }

  override fun onTaskComplete(task: DownloadTask) {
    obj.onTaskComplete(task)
  }

  override fun onTaskPre(task: DownloadTask) {
    obj.onTaskPre(task)
  }

  override fun onTaskRunning(task: DownloadTask) {
    obj.onTaskRunning(task)
  }

  override fun onTaskStop(task: DownloadTask) {
    obj.onTaskStop(task)
  }

}
