package com.api.resources

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The registration screens' row of currency choices: CurrencyRadioGroupBinder fills it with one
 * RadioIndicatorButton per currency, sharing the row equally.
 */
open class IndicatorRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
