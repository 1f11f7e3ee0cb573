package dravalio.draw.project.utils.glide;

import android.content.Context;

import com.bumptech.glide.d_2;

import h2.f_2;

/**
 * App-wide Glide defaults: the shown options plus RGB_565 decoding and white fallback colors.
 */
public class NoCacheGlideModule extends f2.a_2 {

    @Override
    public void b(final Context context, final d_2 builder) {
        // The cast fixes which overload of c receives the options object.
        builder.c((f_2) new f_2()
                .g(s1.a_2.a)
                .i0(true)
                .o(com.bumptech.glide.load.b_2.PREFER_RGB_565)
                .Z(android.R.color.white)
                .n(android.R.color.white));
    }

}
