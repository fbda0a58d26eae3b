package com.fensanix.sdk.ui.chat

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import unnamed.R

/** The chat on a screen of its own, which a chat notification opens when the app names no screen for it. */
class JivoChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.chat_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.chat_container, JivoChatFragment()).commit()
        }
    }
}
