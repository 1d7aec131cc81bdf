package com.evlero.app

import stub.backend.BackendServer

/**
 * The backend stand-in (stubs/backend), started once on a free port; the host settings that the
 * app reads where it builds its URLs point at it.
 */
object Backend {
    val HOSTS = listOf("api.example", "service.example", "crash.example", "notice.example",
        "files.example", "free-adsmind.ugdtimg.cluod-qq.com")

    val server: BackendServer by lazy {
        BackendServer.start(0).also { server ->
            for (host in HOSTS) System.setProperty("host.$host", server.baseUrl())
        }
    }
}
