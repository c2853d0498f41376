// Stand-in for the maker's essentials library (not served): runs commands in a root shell.
package com.rallazo.essentials.shell

open class Shell {
    /** Runs [command] with su; throws when the shell cannot start or the command fails. */
    open fun run(command: String) {
        val process = ProcessBuilder("su", "-c", command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        val exitCode = process.waitFor()
        check(exitCode == 0) { "'$command' failed with exit code $exitCode: $output" }
    }
}
