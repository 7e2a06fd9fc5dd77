/*
 * Caches the label TextView of a recycled option row, stored as that row's tag.
 */
package com.f0208.mitevia.modules.tvlive.adapter;

import android.widget.TextView;

class OptionViewHolder {
    public TextView textView;

    OptionViewHolder() {
    }
}
