package androidx.lifecycle.viewmodel.savedstate;

public final class R {

    private R() {
        /* do nothing */
    }

    public static final class id {
        public static final int view_tree_view_model_store_owner = 0x7f08013c;

        private id() {
            /* do nothing */
        }
    }
}
