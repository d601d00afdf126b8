/*
 * Declares hooks for start, a result string, a network error and a data error message.
 */
package cn.tellarel.galhttprequest;

public interface DataCallBack
{
    public void processDataCallBack(String result);

    public void processNetError();

    public void processDataError(String msg);

    public void start();
}
