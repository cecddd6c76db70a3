/*
 * Tells the splash screen when to move on. init starts repository.loadData, then sets isCompleted
 * to true after a fixed 5000 ms wait that is not tied to loadData's result. setDoneNavigating
 * resets the flag after navigation.
 */
package com.elrelin.ai.editor.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrelin.ai.editor.data.LocalRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(private val repository: LocalRepository) : ViewModel() {

    private var _isCompleted = MutableLiveData<Boolean>()
    val isCompleted: LiveData<Boolean>
        get() = _isCompleted

    init {
        _isCompleted.value = false
        prepareData()
    }

    private fun prepareData() {
        repository.loadData()
        GlobalScope.launch {
            delay(5000)
            // postValue is needed because GlobalScope.launch runs off the main thread.
            _isCompleted.postValue(true)
        }
    }

    fun setDoneNavigating() {
        _isCompleted.value = false
    }
}
