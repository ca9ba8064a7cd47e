#!/usr/bin/env python3
# Stand-in for the more-apps list server (an ad service, not rebuilt here): it answers the app's
# POST (and a GET) with ad_list.json beside this file, on 127.0.0.1:18765, where the app's
# ad_list_url setting points.
import http.server
import os

BODY = open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'ad_list.json'), 'rb').read()


class Handler(http.server.BaseHTTPRequestHandler):
    def do_POST(self):
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(BODY)))
        self.end_headers()
        self.wfile.write(BODY)

    do_GET = do_POST


http.server.HTTPServer(('127.0.0.1', 18765), Handler).serve_forever()
