package com.vellaza.appcore.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.withStyledAttributes
import com.vellaza.appcore.R
import com.vellaza.appcore.databinding.FancyButtonBinding

/**
 * Icon with a label under one click target; the text and icon come from the fancyText and
 * fancyIcon attributes of the layout.
 */
class FancyButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Declared before init, so the children are attached before the attributes are read.
     */
    private val binding = FancyButtonBinding.inflate(LayoutInflater.from(context), this, true)

    // The selector background shows the selected state of the whole button.
    init {
        setBackgroundResource(R.drawable.fancy_button_background)
        // A missing attribute gives null text and no icon; the typed array is recycled afterwards.
        context.withStyledAttributes(attrs, R.styleable.FancyButton) {
            binding.fancyText.text = getString(R.styleable.FancyButton_fancyText)
            binding.fancyImage.setImageDrawable(getDrawable(R.styleable.FancyButton_fancyIcon))
        }
    }
}
