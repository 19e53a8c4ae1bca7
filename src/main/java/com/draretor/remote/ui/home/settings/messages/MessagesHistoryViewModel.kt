/*
 * Exposes the repository's live message list, obtained once at construction, for the history
 * screen to observe.
 */
package com.draretor.remote.ui.home.settings.messages

import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MessagesHistoryViewModel @Inject constructor(private val repo: AppRepository) :
    BaseViewModel() {

    val messageList = repo.getLiveMessages()

}
