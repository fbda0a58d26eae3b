package unnamed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fensanix.sdk.model.pojo.media.MediaSignResponse
import com.fensanix.sdk.model.pojo.message.ClientMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/** A file the user attaches to the chat: its name, MIME type and where to read it. */
data class ChatAttachment(val name: String, val mimeType: String, val uri: Uri)

/** The chat input's state: the draft, the uploads under way (by id). */
data class ChatInputState(val draft: String = "", val typing: Boolean = false, val uploads: Map<String, FileState> = emptyMap())

/** The uploads under way; [clear] forgets one (sent or failed). */
class UploadRegistry(private val state: MutableStateFlow<ChatInputState>) {
    fun clear(id: String) = state.update { it.copy(uploads = it.uploads - id) }
}

/**
 * The chat input: the draft, and the sending of attachments: the chat server's API signs an upload
 * for the file, the file goes to the signed address, and a message of the file's type carrying its
 * address is sent ([SendMessageAction]). Meanwhile the upload is listed with its progress; a
 * failed one stays listed with its error.
 */
class AttachmentSender(
    private val sdkContext: SdkContext,
    private val schedulers: ExecutorProvider,
    private val api: MediaSignApi,
    private val storage: ChatSettings,
) : ChatController {
    private val mutableState = MutableStateFlow(ChatInputState())
    override val state: StateFlow<ChatInputState> = mutableState.asStateFlow()
    override val sessionRegistry = UploadRegistry(mutableState)
    private val mutableLoading = MutableLiveData(false)
    override val loading: LiveData<Boolean> = mutableLoading
    private val mutableOutgoing = MutableSharedFlow<ClientMessage>(extraBufferCapacity = 16)
    override val outgoing: SharedFlow<ClientMessage> = mutableOutgoing
    private val main = Handler(Looper.getMainLooper())

    override fun setDraft(draft: String) = mutableState.update { it.copy(draft = draft) }

    override fun setTyping(typing: Boolean) = mutableState.update { it.copy(typing = typing) }

    override fun sendMessage(message: ClientMessage) {
        mutableOutgoing.tryEmit(message)
    }

    override fun sendAttachment(attachment: ChatAttachment, onResult: (error: String?) -> Unit) {
        val id = UUID.randomUUID().toString()
        schedulers.getIoExecutor().execute {
            val bytes = runCatching { sdkContext.appContext.contentResolver.openInputStream(attachment.uri)!!.use { it.readBytes() } }
                .getOrElse { return@execute fail(id, onResult, it.message ?: "The file can't be read") }
            val file = FileState(attachment.name, attachment.mimeType, bytes.size.toLong(), attachment.uri.toString(), System.currentTimeMillis(), UploadState.Uploading(0), attachment.mimeType)
            mutableState.update { it.copy(uploads = it.uploads + (id to file)) }
            main.post {
                mutableLoading.value = true
                once(api.requestMediaSign(attachment.name, storage.loadProfileId(), storage.siteId, sdkContext.clientId)) { signed ->
                    val target = signed.data()
                    if (signed.status() != 1 || target == null) return@once fail(id, onResult, signed.error()?.message ?: "No upload address")
                    upload(id, target, bytes, attachment, onResult)
                }
            }
        }
    }

    private fun upload(id: String, target: MediaSignResponse, bytes: ByteArray, attachment: ChatAttachment, onResult: (String?) -> Unit) {
        val body = ProgressRequestBody(bytes.toRequestBody(attachment.mimeType.toMediaTypeOrNull())) { sent ->
            mutableState.update { s -> s.copy(uploads = s.uploads[id]?.let { s.uploads + (id to it.copy(uploadState = UploadState.Uploading(sent))) } ?: s.uploads) }
        }
        once(api.uploadToSignedUrl(target.metadata, target.putUrl, body)) { uploaded ->
            if (uploaded.status() != 1) return@once fail(id, onResult, uploaded.error()?.message ?: "Upload failed")
            mutableLoading.value = false
            SendMessageAction(this, id, attachment.mimeType)(target.fileUrl)
            onResult(null)
        }
    }

    private fun fail(id: String, onResult: (String?) -> Unit, error: String) {
        mutableState.update { s -> s.copy(uploads = s.uploads[id]?.let { s.uploads + (id to it.copy(uploadState = UploadState.Error(error))) } ?: s.uploads) }
        main.post {
            mutableLoading.value = false
            onResult(error)
        }
    }

    /** Takes the first finished result of [data] (on the main thread). */
    private fun <T> once(data: LiveData<Resource<T>>, onResult: (Resource<T>) -> Unit) {
        data.observeForever(object : Observer<Resource<T>> {
            override fun onChanged(value: Resource<T>) {
                if (value.status() == 0) return
                data.removeObserver(this)
                onResult(value)
            }
        })
    }
}
