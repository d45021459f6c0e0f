// Stand-in for the HTTP client (not served): one request, run on the caller's thread.
package com.bytedance.retrofit2;

import java.io.IOException;

public interface Call<T> {
    T execute() throws IOException;
}
