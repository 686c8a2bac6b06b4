#!/usr/bin/env python3
"""Plain stand-in of the app's REST server, for the README's start command (not the real server).

It answers every request from the JSON file named after its path under data/ (GET /api/home ->
data/home.json; query strings are ignored); where there is none it answers the app's empty
envelope {"code": 0, "msg": "", "data": {}}. The older version's paths (POST
/mobile/<module>/<action>.html -> data/mobile/<module>/<action>.json) have its own envelope,
{"status": 200, "message": "", "data": null} where there is no file. It prints each request.
Usage: python3 stubs/server/server.py [port]   (default 8089, on 127.0.0.1 only)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
PREFIX = "/api/"
OLD_PREFIX = "/mobile/"


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8", "replace") if length else ""
        path = urlsplit(self.path).path
        name = path[len(PREFIX):] if path.startswith(PREFIX) else path.lstrip("/")
        old = path.startswith(OLD_PREFIX)
        if old and name.endswith(".html"):
            name = name[:-len(".html")]
        file = os.path.normpath(os.path.join(DATA, name.strip("/") + ".json"))
        if file.startswith(DATA + os.sep) and os.path.isfile(file):
            with open(file, "rb") as f:
                payload = f.read()
        else:
            empty = {"status": 200, "message": "", "data": None} if old else {"code": 0, "msg": "", "data": {}}
            payload = json.dumps(empty).encode()
        print(f"{self.command} {self.path} {body[:200]}", flush=True)
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    do_GET = do_POST = do_PUT = do_DELETE = answer

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print(f"stand-in server on http://127.0.0.1:{port}{PREFIX}", flush=True)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
