package com.evlero.app

import stub.backend.BackendServer

/**
 * The backend stand-in (stubs/backend), started once on a free port; the host settings that the
 * app reads where it builds its URLs point at it.
 */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { server ->
            for (host in listOf("api", "service", "crash", "notice", "files", "media")) {
                System.setProperty("host.$host.example", server.baseUrl())
            }
        }
    }
}
