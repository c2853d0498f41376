// Stand-in for the maker's essentials library (not served): a ViewPager adapter whose pages are
// child routers of the host controller, each rooted at the controller of its key.
package com.rallazo.essentials.ui.traveler

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.rallazo.director.Controller
import com.rallazo.director.RouterTransaction
import com.rallazo.director.hasRootController
import com.rallazo.essentials.ui.traveler.key.ControllerKey

abstract class KeyRouterPagerAdapter(
    private val host: Controller,
    private val keys: List<ControllerKey>
) : PagerAdapter() {

    private val pages = mutableMapOf<Int, FrameLayout>()

    override fun getCount() = keys.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages.getOrPut(position) {
            FrameLayout(container.context).apply { id = View.generateViewId() }
        }
        container.addView(page)
        val router = host.getChildRouter(page.id)
        if (!router.hasRootController) router.setRoot(RouterTransaction(keys[position].newController()))
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    override fun isViewFromObject(view: View, page: Any) = view === page
}
