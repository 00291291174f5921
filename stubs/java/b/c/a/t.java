// Stand-in for an image loader that reaches this code under the short name b.c.a.t: it hands on
// to Picasso (com.squareup.picasso:picasso).
package b.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class t {
    private Context context;
    private RequestCreator request;

    // with(context)
    public static t o(Context context) {
        t loader = new t();
        loader.context = context;
        return loader;
    }

    // load(url)
    public t j(String url) {
        request = Picasso.with(context).load(url);
        return this;
    }

    // into(imageView)
    public void c(ImageView imageView) {
        request.into(imageView);
    }
}
