package com.eltaria.callmodule.vm

/** The progress of a download as the call-show screens follow it. */
sealed class DownloadState

object Loading : DownloadState()

class Error(val error: String) : DownloadState()

class Success<T>(val data: T) : DownloadState()
