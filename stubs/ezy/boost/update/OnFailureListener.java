// Stand-in for the update helper's failure listener.
package ezy.boost.update;

public interface OnFailureListener {
    void onFailure(UpdateError error);
}
