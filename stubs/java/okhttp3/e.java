/*
 * Stand-in for the name that the maker's HTTP library gives OkHttp's Call: a thin holder of the real one.
 */
package okhttp3;

public final class e {

    public final Call call;

    public e(Call call) {
        this.call = call;
    }
}
