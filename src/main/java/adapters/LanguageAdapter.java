/*
 * Binds Language rows into item_language views and keeps the selection inside the Language
 * objects, so the shared list holds the only selection state. onCreateViewHolder inflates a row,
 * and LanguageHolder looks up its flag, name and radio button once. onBindViewHolder fills those
 * views from the item at that position. It also installs a click listener that rewrites every
 * item's isSelected, redraws the list and then reports the tapped code.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.Language;
import com.talvelor.screen.design.analog.digital.clock.R;

import java.util.ArrayList;

import callbacks.LanguageSelectionCallback;

/**
 * Language list with a single choice: tapping a row marks it alone as selected and passes its
 * code to the callback.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    public final Context context;
    /**
     * Assigned, not copied, so the caller's list and the adapter's list are the same object and
     * the caller sees isSelected changes made by taps.
     */
    public final ArrayList<Language> languages;
    public final LanguageSelectionCallback callback;

    public LanguageAdapter(Context context, ArrayList<Language> languages, LanguageSelectionCallback callback) {
        this.context = context;
        this.languages = languages;
        this.callback = callback;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new LanguageHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        final Language language = languages.get(position);
        holder.flag.setImageResource(language.flagRes);
        holder.name.setText(language.name);
        // Set on every bind because holders are recycled; without it a reused row would keep the
        // check state of the item it showed before.
        holder.check.setChecked(language.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Language item : languages) {
                    // Compares by identity, so exactly the tapped object becomes true even if two
                    // items share a code; tapping the third of five rows leaves only that row
                    // selected.
                    item.isSelected = item == language;
                }
                // The whole list is redrawn because the previously checked row may be anywhere;
                // refreshing only the tapped position would leave the old radio button checked.
                notifyDataSetChanged();
                // The callback runs after the list already shows the new choice.
                callback.onLanguageSelected(language.code);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final RadioButton check;

        public LanguageHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.iv_language_flag);
            name = itemView.findViewById(R.id.tv_language_name);
            check = itemView.findViewById(R.id.rb_language_check);
        }
    }
}
