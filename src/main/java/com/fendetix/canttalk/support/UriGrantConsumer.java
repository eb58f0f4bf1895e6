/*
 * Adapts DebugUtils.grantUriPermissions to an RxJava Consumer, so each intent passed in gets
 * log-file read and write grants and the attached file URI.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.Intent;

import io.reactivex.functions.Consumer;

final class UriGrantConsumer implements Consumer<Intent>
{
    private final Context context;

    UriGrantConsumer(Context context)
    {
        this.context = context;
    }

    @Override
    public void accept(Intent i)
    {
        DebugUtils.grantUriPermissions(context, i);
    }
}
