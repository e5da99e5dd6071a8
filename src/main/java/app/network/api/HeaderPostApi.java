/*
 * HTTP service interface that takes the request URL and a caller-built header list on each call;
 * the POST also sends a raw byte body.
 */
package app.network.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;

import sdk.main.Header;
import sdk.main.ApiResponse;

import java.util.List;

public interface HeaderPostApi {

    @GET
    Call<ApiResponse> getWithHeaders(@Url String url, @HeaderList List<Header> headers);

    /**
     * Headers come in per call, so each request can carry different ones without changing this
     * interface.
     */
    @POST
    Call<ApiResponse> postWithHeadersAndBody(@Url String url, @HeaderList List<Header> headers, @Body TypedByteArray body);
}
