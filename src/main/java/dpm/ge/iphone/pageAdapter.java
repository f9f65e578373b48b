/*
 * Shows each entry of mItemMain as one full-size page cell holding its own inner list. The first
 * time a page is bound, its inner list becomes a four-column grid of the apps in the shared
 * MainActivity.ItemsArray whose page number equals the page position. Each of those apps is copied
 * into a new appItems and handed to an appsAdapter. A string tag on the inner list records that
 * this build has run, so later binds of the same holder leave the grid alone.
 */
package dpm.ge.iphone;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class pageAdapter extends RecyclerView.Adapter<pageAdapter.ItemsViewHolder> {
    int page=0;
    LayoutInflater LIF;
ArrayList ItemsArray;
    private ArrayList<appPages> mItemMain;
    private Context mContext;
Intent in;

    public pageAdapter(Context context, ArrayList<appPages> mItemMain) {
        mContext = context;
        this.mItemMain = mItemMain;
    }

    @Override
    public pageAdapter.ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            

        View v;

                v = LayoutInflater.from(mContext).inflate(R.layout.page_cell, null, false);
                // Both dimensions match the parent, so each page fills the outer list instead of
                // sizing to its content.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

        
        return new pageAdapter.ItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(pageAdapter.ItemsViewHolder holder, final int position) {
   
                 
            // Tag "0" marks a page whose app grid has not been built yet
            if(holder.recyclerView.getTag().equals("0")){
               // Setting the tag before building means any rebind of this holder skips the whole
               // block and keeps its existing grid.
               holder.recyclerView.setTag("1");
               holder.recyclerView.setHasFixedSize(true);
               holder.recyclerView.setItemViewCacheSize(200);
               holder.recyclerView.setDrawingCacheEnabled(true);
               holder.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            GridLayoutManager gg=new GridLayoutManager(mContext, 4);
            gg.setOrientation(gg.VERTICAL);
            holder.recyclerView.setLayoutManager(gg);
            Log.d("addPage",""+position);
            ArrayList<appItems> temp=new ArrayList<>();
   
            // Every shared item is scanned: with page numbers 0, 1, 0, position 0 collects the
            // first and third items in their shared order.
            for(int i=0;i<=MainActivity.ItemsArray.toArray().length-1;i++){
                if (MainActivity.ItemsArray.get(i).getPageName()==position){
                    appItems item=new appItems();
                    item.setPageName(position);
                    item.setName(MainActivity.ItemsArray.get(i).getName());
                    item.setImgIcon(MainActivity.ItemsArray.get(i).getImgIcon());
                    item.setPackageName(MainActivity.ItemsArray.get(i).getPackageName());
                    temp.add(item);
                    
                }
            }
      
                    appsAdapter adapter=new appsAdapter(mContext,temp);
            adapter.notifyDataSetChanged();
               holder.recyclerView.setAdapter(adapter);
            }




    }


    @Override
    public int getItemCount() {
        return mItemMain.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView reuses a holder only for the same
        // type, so a holder built for page 2 is only rebound at position 2.
        return position;
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder {

        public View vm;
public RecyclerView recyclerView;

        public ItemsViewHolder(View v) {
            super(v);
            vm = v;
            recyclerView =v.findViewById(R.id.recyclerPage);
            // Set here so the first bind of a new holder builds its grid.
            recyclerView.setTag("0");
        }


    }
}
