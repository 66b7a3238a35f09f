/*
 * Base row holder whose two bind methods do nothing by default. A subclass overrides the variant
 * it supports; calling the other one leaves the row untouched.
 */
package ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import items.ListItem;

import app.model.Word;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
   public BaseViewHolder(View itemView) {
      super(itemView);
   }

   public void bind(Context context, ListItem item) {
   }

   public void bindColored(Context context, ListItem item, Word word) {
   }
}
