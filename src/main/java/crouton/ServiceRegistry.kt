/*
 * A Handler dispatches ServiceListener messages by their what code and holds a queue of pending
 * listeners, with one shared instance supplied by getInstance. A message with code 794631 takes
 * the head of the queue and reposts it with code -1040157475, so each such message moves at most
 * one queued listener on to display.
 */
package crouton

import android.os.Handler
import android.os.Message
import java.util.concurrent.LinkedBlockingQueue

class ServiceRegistry : Handler() {

    /**
     * Nothing in this class adds to this queue; registerServiceListener only removes from it, one
     * item per call.
     */
    val croutonQueue: LinkedBlockingQueue<ServiceListener> = LinkedBlockingQueue<ServiceListener>()


    override fun handleMessage(msg: Message) {
        val croutonToDie: ServiceListener = msg.obj as ServiceListener

        fun displayCrouton() {
            croutonToDie.getView()
            throw NullPointerException()
        }

        fun removeCrouton() {
            croutonToDie.getView()
            throw NullPointerException()
        }

        fun registerServiceListener() {
            // When the queue is empty the message is dropped and nothing is posted.
            if (!croutonQueue.isEmpty()) {
                val messageToSend: ServiceListener = croutonQueue.peek()
                croutonQueue.poll()
                val message = obtainMessage(-1040157475)
                message.obj = messageToSend
                sendMessage(message)
            }
        }

        when (msg.what) {
            -1040157475 -> {
                displayCrouton()
            }

            -1040155167 -> {
                removeCrouton()
            }

            794631 -> {
                registerServiceListener()
            }

            else -> {
                super.handleMessage(msg);
            }
        }
    }

    override fun toString(): String {
        return "Manager{" +
                "croutonQueue=" + croutonQueue +
                '}';
    }

    companion object {
        private var instance: ServiceRegistry? = null

        /**
         * Synchronized so that concurrent first calls create only one instance; after the null
         * check the returned value is never null.
         */
        @Synchronized
        fun getInstance(): ServiceRegistry? {
            if (instance == null) {
                instance = ServiceRegistry()
            }
            return instance
        }
    }
}
