package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.api.resources.CenteredToolbar

/**
 * Binding of layout/profile_fragment: the toolbar, the nickname field with its lock, the id row with its copy
 * button, the email and country rows, the verification entry and the statistics row.
 */
class ProfileBinding(
    private val rootView: LinearLayout,
    val toolbar: CenteredToolbar,
    val nicknameInput: ProfileNicknameInputBinding,
    val idInfo: ProfileIdInfoBinding,
    val emailInfo: ProfileInfoEntryBinding,
    val countryInfo: ProfileInfoEntryBinding,
    val verificationText: TextView,
    val statsInfo: ProfileStatsInfoBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The verification entry under the name its collectors read it by. */
    val profileVerificationText: TextView get() = verificationText

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ProfileBinding =
            bind(inflater.inflate(R.layout.profile_fragment, parent, attachToParent))

        fun bind(view: View): ProfileBinding = ProfileBinding(
            view as LinearLayout,
            view.findViewById(R.id.profile_toolbar)!!,
            ProfileNicknameInputBinding(
                view.findViewById(R.id.profile_nickname_input)!!,
                view.findViewById(R.id.profile_nickname_input_edit_text)!!,
                view.findViewById(R.id.profile_nickname_input_counter)!!,
                view.findViewById(R.id.profile_nickname_input_lock_image)!!,
            ),
            ProfileIdInfoBinding(
                view.findViewById(R.id.profile_id_info)!!,
                view.findViewById(R.id.profile_id_info_label_text)!!,
                view.findViewById(R.id.profile_id_info_value_text)!!,
                view.findViewById(R.id.profile_id_info_button_icon)!!,
            ),
            ProfileInfoEntryBinding.bind(view.findViewById(R.id.profile_email_info)!!),
            ProfileInfoEntryBinding.bind(view.findViewById(R.id.profile_country_info)!!),
            view.findViewById(R.id.profile_verification_text)!!,
            ProfileStatsInfoBinding(view.findViewById(R.id.profile_stats_info)!!, view.findViewById(R.id.profile_stats_info_value_view)!!),
        )
    }
}

/** The nickname field with its character counter. */
class ProfileNicknameInputBinding(
    private val rootView: LinearLayout,
    val editText: EditText,
    val counterText: TextView,
    val profileNicknameInputLockImage: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The field under the name the focus collector reads it by. */
    val profileNicknameInputEditText: EditText get() = editText
}

/** The profile's statistics row: its value. */
class ProfileStatsInfoBinding(
    private val rootView: LinearLayout,
    val valueView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** The profile screen under the names its collectors take it by. */
typealias ProfileFragment2 = ProfileFragment
typealias ProfileFragmentBase = ProfileFragment

/** The account id row: label, the id, and the button that copies it. */
class ProfileIdInfoBinding(
    private val rootView: LinearLayout,
    val labelText: TextView,
    val valueText: TextView,
    val buttonIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** Sets [text] only when it differs from the shown one, so an edited field keeps its cursor. */
fun TextView.setTextSafely(text: CharSequence?) {
    if (this.text.toString() != text?.toString()) setText(text)
}
