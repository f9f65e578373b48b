package dpm.ge.iphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The Today page's cards: each shows the widget's title image, title and content.
 */
public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.ItemsViewHolder> {
    private ArrayList<appItemsWidget> mItems;
    private Context mContext;

    public WidgetAdapter(Context context, ArrayList<appItemsWidget> mItems) {
        mContext = context;
        this.mItems = mItems;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.widget_cell, parent, false);
        return new ItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, int position) {
        appItemsWidget item = mItems.get(position);
        holder.titeImg.setImageDrawable(item.getTiteImg());
        holder.tite.setText(item.getTite());
        holder.content.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder {
        public ImageView titeImg;
        public TextView tite;
        public TextView content;

        public ItemsViewHolder(View v) {
            super(v);
            titeImg = v.findViewById(R.id.titeImg);
            tite = v.findViewById(R.id.tite);
            content = v.findViewById(R.id.content);
        }
    }
}
