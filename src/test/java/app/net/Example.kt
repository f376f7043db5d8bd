/*
 * Runs a manual smoke check: it logs in with the account from the first argument, then likes and
 * comments on the video id from the second.
 */
package app.net

import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    runBlocking {
        val token = NetService.login("1", "1", args[0], "", "", "", "").also(::println)["user_token"].asString
        println(NetService.postVideoLike(token, args[1]))
        println(NetService.postVideoComment(token, args[1], "Hi", "hi.txt"))
    }
    exitProcess(0) // OkHttp's idle threads would hold the JVM
}
