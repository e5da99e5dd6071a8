/*
 * Sends blocking HTTP GET and POST requests with HttpURLConnection and returns the response body
 * as text. doGet runs _doGet on a new thread and hands the result to the callback on the
 * activity's UI thread, while doPost blocks whichever thread calls it. Both use a 15 s connect and
 * 60 s read timeout, read the body as UTF-8 only when the status is 200, and return null for any
 * other status or for a caught I/O failure. doPost adds a bearer Authorization header whenever
 * setAuthToken has stored a non-null token; that token is static state read on each call.
 */
package MD.NJavaBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpClient {
    // The bearer token doPost sends. The caller sets it at run time (from JS once the game has
    // one), so no token is kept in the source; with none set, no Authorization header is sent.
    static String m_authToken = null;

    public static void setAuthToken(String token) {
        m_authToken = token;
    }

    /**
     * Returns at once; the request runs on a new thread per call, so concurrent calls are not
     * queued or ordered relative to each other.
     */
    public static void doGet(final String httpurl, final ICallback callback) {
        Thread thd = new Thread(new Runnable() {
            @Override
            public void run() {
                // Null here means a bad URL, an I/O error or a status other than 200; the callback
                // cannot tell these apart.
                String response = _doGet(httpurl);
                // With a null callback the request is still made, but its result is discarded.
                if (callback != null)
                {
                    class MRunnable implements Runnable{
                        @Override
                        public void run() {
                            callback.reCall("doGet",response);
                        }
                    };
                    // The callback goes through NJavaBase.getActivity(), so the host must already
                    // have been set up through NJavaBase.Go before the response arrives.
                    NJavaBase.getActivity().runOnUiThread(new MRunnable());
                }
            }
        });
        thd.start();
    }

    /**
         * 发送HttpGET请求
         *
         * params httpurl
         * return 返回内容
     */
    static String _doGet(String httpurl) {
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader br = null;
        // Stays null unless the status is exactly 200, so a 204 or any redirect that is not
        // followed also yields null.
        String result = null;// 返回结果字符串
        try {
            // 创建远程url连接对象
            URL url = new URL(httpurl);
            // 通过远程url连接对象打开一个连接，强制转换到httpURLConnection类
            connection = (HttpURLConnection) url.openConnection();
            // 设置连接方式：get
            connection.setRequestMethod("GET");
            // 设置连接主机服务器的超时时间：15000毫秒
            connection.setConnectTimeout(15000);
            // 设置读取远程返回的数据时间：60000毫秒
            connection.setReadTimeout(60000);
            // 发送请求
            connection.connect();
            // 通过connection连接，获取输入流
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
                // 封装输入流is，并指定字符集
                br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                // 存放数据
                StringBuffer sbf = new StringBuffer();
                String temp = null;
                // readLine strips each line ending, and the loop appends "\r\n" after every line,
                // including the last; a body "a\nb" comes back as "a\r\nb\r\n", and an empty body
                // gives "" rather than null.
                while ((temp = br.readLine()) != null) {
                    sbf.append(temp);
                    sbf.append("\r\n");
                }
                result = sbf.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关闭资源
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != connection) {
                connection.disconnect();// 关闭远程连接
            }
        }
        // The finally block has already closed the reader, stream and connection by the time the
        // result is returned.
        return result;
    }

    /**
     * 发送HttpPost请求
     *
     * params strUrl  url地址
     * return 响应内容
     */
    public static String doPost(String strUrl, String param) {
        // Runs on the calling thread, unlike doGet, and returns the body text or null under the
        // same rules as _doGet.
        String result = null;// 返回结果字符串
        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        BufferedReader br = null;
        // param is sent as-is, so it must already be URL-encoded name=value pairs joined by "&".
        // It is converted with the platform default charset, and a null param raises
        // NullPointerException out of the method, because only MalformedURLException and
        // IOException are caught. Calling getResponseCode finishes sending the body before the
        // status is read.
        try {
            // 创建远程url连接对象
            URL url = new URL(strUrl);
            // 通过远程url连接对象打开连接
            connection = (HttpURLConnection) url.openConnection();
            // 设置连接请求方式
            connection.setRequestMethod("POST");
            // 设置连接主机服务器超时时间：15000毫秒
            connection.setConnectTimeout(15000);
            // 设置读取主机服务器返回数据超时时间：60000毫秒
            connection.setReadTimeout(60000);
            // 默认值为：false，当向远程服务器传送数据/写数据时，需要设置为true
            connection.setDoOutput(true);
            // 默认值为：true，当前向远程服务读取数据时，设置为true，该参数可有可无
            connection.setDoInput(true);
            // 设置传入参数的格式:请求参数应该是 name1=value1&name2=value2 的形式。
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            //塞入一个agent验证
            if (m_authToken != null)
                connection.setRequestProperty("Authorization", "Bearer " + m_authToken);
            // 通过连接对象获取一个输出流
            os = connection.getOutputStream();
            // 通过输出流对象将参数写出去/传输出去,它是通过字节数组写出的
            os.write(param.getBytes());
            // 通过连接对象获取一个输入流，向远程读取
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
                // 对输入流对象进行包装
                br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                // Rebuilds the body line by line with "\r\n" after each line, exactly as _doGet
                // does, so both methods return the same text for the same body.
                StringBuffer sbf = new StringBuffer();
                String temp = null;
                // 循环遍历一行一行读取数据
                while ((temp = br.readLine()) != null) {
                    sbf.append(temp);
                    sbf.append("\r\n");
                }
                result = sbf.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关闭资源
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The output stream is closed even when the status was not 200 and no input stream was
            // opened.
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 断开与远程地址url的连接
            if (null != connection) {
                // Disconnect runs last, after every stream that was opened has been closed.
                connection.disconnect();
            }
        }
        // Null when the status is not 200 or a caught exception occurred.
        return result;
    }


}
