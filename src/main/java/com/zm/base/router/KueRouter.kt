package com.zm.base.router

import com.zm.base.BaseActivity
import com.zm.base.BaseFragment
import com.zm.base.WeakRef

/**
 * Fragment router of the current BaseActivity. Its stack follows the fragment manager's back
 * stack: the activity's own back handling pops that one, back() pops this one.
 */
object KueRouter {

    private var activity: BaseActivity? by WeakRef()
    private val stack = ArrayList<BaseFragment>()
    private val pending = ArrayList<() -> Unit>()

    val currentFragment: BaseFragment?
        get() = stack.lastOrNull()

    fun setContext(activity: BaseActivity) {
        if (this.activity !== activity) {
            stack.clear()
            pending.clear()
        }
        this.activity = activity
    }

    /**
     * Shows the fragment above the current one. The first fragment replaces the activity's
     * content; each later one goes on the back stack. Waits while the activity's state is saved.
     */
    fun navigate(fragment: BaseFragment) {
        val fragmentManager = activity?.supportFragmentManager ?: return
        if (fragmentManager.isStateSaved) {
            pending.add { navigate(fragment) }
            return
        }
        val transaction = fragmentManager.beginTransaction()
        val current = currentFragment
        if (current == null) {
            transaction.replace(android.R.id.content, fragment)
        } else {
            transaction.hide(current).add(android.R.id.content, fragment).addToBackStack(null)
        }
        transaction.commit()
        stack.add(fragment)
    }

    fun back() {
        if (stack.isNotEmpty()) {
            stack.removeAt(stack.size - 1)
        }
    }

    fun executeAllPending() {
        val actions = ArrayList(pending)
        pending.clear()
        actions.forEach { it() }
    }
}
