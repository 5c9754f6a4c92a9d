package ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelor.screen.design.analog.digital.clock.R;

/**
 * Holds a banner tile of a theme list (layout include_rectangle_banner_ads). The adapters put the
 * tile's AdView into container when it does not hold it yet.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout container;

    public AdViewHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.AdContainer);
    }
}
