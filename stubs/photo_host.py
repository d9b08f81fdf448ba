#!/usr/bin/env python3
"""Stand-in for the photo host that the photo packs and the wallpaper browser download from.

Serves the files of the folder named first over HTTP on this machine, port 8080 (or the port
named second), which is where the app's pref PHOTO_HOST points by default. Python's http.server
does the work; a request's %20 is read as a space, so a folder's names hold real spaces.
"""
import functools
import http.server
import sys

folder = sys.argv[1]
port = int(sys.argv[2]) if len(sys.argv) > 2 else 8080
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=folder)
print(f"serving {folder} on http://127.0.0.1:{port}/")
http.server.ThreadingHTTPServer(("127.0.0.1", port), handler).serve_forever()
