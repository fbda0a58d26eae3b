/*
 * A LinearLayoutManager that reports vertical orientation and runs every smooth scroll request
 * through a ChatSmoothScroller.
 */
package com.base.feature.registration.screens.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ChatSmoothScroller
import unnamed.WelcomeChatFragmentBase

class SmoothLayoutManager(private val fragment: WelcomeChatFragmentBase) : LinearLayoutManager(fragment.context) {

    override fun getOrientation(): Int {
        return VERTICAL
    }

    /**
     * A new scroller is built for each request from the fragment's context; requireContext throws
     * if the fragment is not attached.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State, position: Int) {
        val smoothScroller = ChatSmoothScroller(fragment.requireContext()).apply {
            targetPosition = position
        }
        startSmoothScroll(smoothScroller)
    }
}
