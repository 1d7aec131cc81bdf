package util

import android.app.Activity
import java.util.Stack

/**
 * The live activities, oldest first: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so peek() is the newest.
 */
class StackSingleton private constructor() {
    val stack: Stack<Activity> = Stack()

    companion object {
        private val instance = StackSingleton()

        @JvmStatic
        fun getInstance(): StackSingleton = instance
    }
}
