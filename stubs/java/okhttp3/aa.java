/*
 * Stand-in for the name that the maker's HTTP library gives OkHttp's Request: a thin holder of the real one.
 */
package okhttp3;

public final class aa {

    public final Request request;

    public aa(Request request) {
        this.request = request;
    }
}
