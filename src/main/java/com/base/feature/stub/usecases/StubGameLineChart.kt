/*
 * Line chart view whose only extra step is to set its background from the chart attributes'
 * background drawable when it is built.
 */
package com.base.feature.stub.usecases

import android.content.Context
import android.util.AttributeSet
import unnamed.BaseLineChartView
import unnamed.ChartAttributes
import unnamed.getDrawable

class StubGameLineChart(
    context: Context,
    attrs: AttributeSet?
) : BaseLineChartView(context, attrs, 0) {

    init {
        background = getDrawable(ChartAttributes.background)
    }
}
