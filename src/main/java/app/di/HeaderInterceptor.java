/*
 * OkHttp interceptor that attaches one fixed header to every outgoing request before passing it
 * down the chain. The header name and value both come from AppExtensionsKt.scrambledText. A single
 * shared instance is exposed.
 */
package app.di;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor instance = new HeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request;
        org.koin.core.module.Module apiModule = ApiModule.INSTANCE.getApiModule();
        Intrinsics.checkNotNullParameter(chain, "chain");
        try {
            // lets the compiler accept the SocketTimeoutException catch below
            if (false) {
                throw (SocketTimeoutException) null;
            }
            // Request.Builder.header replaces any existing header of the same name rather than
            // adding a second one.
            request = chain.request().newBuilder().header(AppExtensionsKt.scrambledText("3HTWkP<4|RbL6`"), AppExtensionsKt.scrambledText("hj{owmz:O[T<4\u0080]@pvV8R`q_tmp{tuEj8\\u<WwLkr;4<DXKaZ\u007fX@]Uxq{rUQDn")).build();
        } catch (SocketTimeoutException e) {
            // On a timeout the unmodified request is sent instead.
            e.printStackTrace();
            request = chain.request();
        }
        return chain.proceed(request);
    }
}
