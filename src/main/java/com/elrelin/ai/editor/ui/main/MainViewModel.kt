/*
 * Holds the main screen's state as LiveData: the chosen image Uri, the file prepared for a camera
 * shot, a list of recent photo paths and a flag read from AppPreferences. The UI calls
 * setTakeCameraFile before starting the camera and setMainUri afterwards. While a camera file is
 * set, setMainUri asks the media scanner to index it, so setTakeCameraFileNull clears it once it
 * no longer applies. Recent photos load in a coroutine on the main dispatcher tied to job, which
 * onCleared cancels.
 */
package com.elrelin.ai.editor.ui.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrelin.ai.editor.util2.AppPreferences
import com.elrelin.ai.editor.util2.MediaFilesKt.createImageFile
import com.elrelin.ai.editor.util2.MediaFilesKt.getRecentPhotos
import java.io.File
import java.io.IOException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(val application: Application) : ViewModel() {

    val job: Job = Job()
    /**
     * Combining Dispatchers.Main with job lets onCleared cancel every coroutine launched here in
     * one call.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    private var _mainUri = MutableLiveData<Uri>()
    val mainUri: LiveData<Uri>
        get() = _mainUri

    private var _takeCameraFile = MutableLiveData<File>()
    val takeCameraFile: LiveData<File>
        get() = _takeCameraFile

    private var _recentPhotos = MutableLiveData<List<String>>()
    val recentPhotos: LiveData<List<String>>
        get() = _recentPhotos

    private var _isViewRecentPhoto = MutableLiveData<Boolean>()
    val isViewRecentPhoto: LiveData<Boolean>
        get() = _isViewRecentPhoto

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Every stream starts at null, so observers see null until a real value is set.
     */
    init {
        _mainUri.value = null
        _takeCameraFile.value = null
        _recentPhotos.value = null
        _isViewRecentPhoto.value = null
    }

    fun loadRecentPhoto() {
        loadRecentPhotos()
    }

    fun refreshViewRecentPhoto() {
        _isViewRecentPhoto.value = AppPreferences.viewRecentPhoto
    }

    fun setTakeCameraFile() {
        try {
            // If createImageFile throws IOException, the previous value stays in place and nothing
            // is reported.
            _takeCameraFile.value = createImageFile()
        } catch (ignored: IOException) {
        }
    }

    fun setTakeCameraFileNull() {
        _takeCameraFile.value = null
    }

    fun setMainUri(uri: Uri?) {
        _mainUri.value = uri

        // A scan is sent only while a camera file is set; the uri itself is not checked.
        if (_takeCameraFile.value != null) {
            // Let the media scanner index the photo taken with the camera
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val f: File = _takeCameraFile.value as File
            val contentUri = Uri.fromFile(f)
            intent.data = contentUri
            application.sendBroadcast(intent)
        }
    }

    private fun loadRecentPhotos() {
        scope.launch {
            // Assigning value directly works here because scope runs on Dispatchers.Main.
            // getRecentPhotos is a Java static taking the continuation; it returns its result at once
            _recentPhotos.value = suspendCoroutineUninterceptedOrReturn<List<String>> { getRecentPhotos(application, it) }
        }
    }
}
