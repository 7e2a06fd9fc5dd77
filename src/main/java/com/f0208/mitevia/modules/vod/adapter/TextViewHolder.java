/*
 * Caches the single TextView of a reused episode row, stored as the row's tag.
 */
package com.f0208.mitevia.modules.vod.adapter;

import android.widget.TextView;

class TextViewHolder {
    public TextView textView;
}
