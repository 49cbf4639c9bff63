package app.databinding

/** The answer sheet page's binding of layout_recycler_view: the list, its empty view and progress. */
typealias LayoutRecyclerViewBinding = RecyclerViewBaseBinding
