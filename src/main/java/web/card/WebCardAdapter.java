/*
 * Shows a list of mModel entries as cards, each with a title and an image, and opens
 * WebView_Activity for a card when it is tapped. Binding sets the title, makes sure the shared
 * ImageLoader exists, and then loads the model's image URL into the card's ImageView. The holder's
 * click listener reads the same models list and context as the adapter, so the list must still
 * hold an item at the clicked position.
 */
package web.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.image.loader.Cache;
import lib.image.loader.Dispatcher;
import lib.image.loader.Downloader;
import lib.image.loader.ImageExecutorService;
import lib.image.loader.ImageLoader;
import lib.image.loader.RequestCreator;
import lib.image.loader.Stats;

import com.weltazo.omanjob.Model.mModel;
import com.weltazo.omanjob.R;
import com.weltazo.omanjob.WebView_Activity;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

public class WebCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used to inflate each row and to start WebView_Activity on a tap.
     */
    public Context context;
    /**
     * Backing list: positions index straight into it for binding, counting and clicks.
     */
    public List<mModel> models;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.webcard,parent,false);
        return new WebCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning a WebCardViewHolder for every view type.
        WebCardViewHolder cardHolder = (WebCardViewHolder) holder;
        mModel model = models.get(position);
        cardHolder.titleView.setText(model.mName);
        // Lazily create the shared image loader.
        if (ImageLoader.singleton == null) {
            // The second null check inside the class lock stops two threads that both saw null
            // from each building a loader.
            synchronized (ImageLoader.class) {
                if (ImageLoader.singleton == null) {
                    // The loader is built from the provider's static context, not from the
                    // adapter's context, and binding throws IllegalStateException if that context
                    // was never set.
                    Context providerContext = PicassoProvider.context;
                    if (providerContext == null) {
                        throw new IllegalStateException("context == null");
                    }
                    // Using the application context keeps the static, process-wide loader from
                    // holding on to an activity.
                    Context applicationContext = providerContext.getApplicationContext();
                    Downloader downloader = new Downloader(applicationContext);
                    Cache cache = new Cache(applicationContext);
                    ImageExecutorService service = new ImageExecutorService();
                    ImageLoader.RequestTransformer transformer = ImageLoader.RequestTransformer.IDENTITY;
                    Stats stats = new Stats(cache);
                    Dispatcher dispatcher = new Dispatcher(applicationContext, service, ImageLoader.HANDLER, downloader, cache, stats);
                    // Storing the loader in the static field means every later bind, in any
                    // adapter, reuses it.
                    ImageLoader.singleton = new ImageLoader(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        ImageLoader loader = ImageLoader.singleton;
        String imageUrl = models.get(position).getmImg();
        RequestCreator creator;
        // A null, empty or blank URL builds a request without an image source, so the card shows
        // no image.
        if (imageUrl == null || imageUrl.trim().length() == 0) {
            creator = new RequestCreator(loader, null, 0);
        } else {
            Uri uri = Uri.parse(imageUrl);
            creator = new RequestCreator(loader, uri, 0);
        }
        // Images appear without a fade-in and are scaled to fit inside the target bounds.
        creator.noFade = true;
        creator.data.centerInside = true;
        // Loads into the card's ImageView with no completion callback.
        creator.into(cardHolder.imageView, null);

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so any change to the list needs a matching
        // notify call before the view shows it.
        return models.size();
    }



    /**
     * Keeps references to the caller's context and list, so later changes to that list show up on
     * the next bind.
     */
    public WebCardAdapter(Context context, List<mModel> models) {
        this.context = context;
        this.models = models;
    }

    /**
     * An inner, non-static class, so its click listener can reach the adapter's models and
     * context.
     */
    public class WebCardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public WebCardViewHolder(View itemView) {
            super(itemView);
            // Looks up both views once per holder, so each later bind reuses them without
            // searching the hierarchy again.
            titleView = itemView.findViewById(R.id.mWebTV);
            imageView = itemView.findViewById(R.id.mImgVH);

            // Set once when the holder is created, so binding a new item to a recycled holder
            // needs no listener work.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), WebView_Activity.class);
                     // The position is read at click time, so it reflects items inserted or
                     // removed after binding; a card that has none, as while it is removed, opens
                     // nothing.
                     int position = getAdapterPosition();
                     if (position == RecyclerView.NO_POSITION) {
                         return;
                     }
                     // Sends the item's mName under the key title and its mUrl under the key web.
                     intent.putExtra("title",models.get(position).mName);
                     intent.putExtra("web",models.get(position).mUrl);
                    // NEW_TASK lets the start succeed when context is not an activity. CLEAR_TOP
                    // brings an existing WebView_Activity in the task forward by finishing the
                    // activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     context.startActivity(intent);
                }
            });
        }
    }
}
