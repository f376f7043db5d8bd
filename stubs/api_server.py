"""Stand-in for the app's API server: python3 stubs/api_server.py [port=8080]"""
import json, random, sys, uuid
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit

VIDEOS = {v: {"likes": 0, "collected_by": [], "comments": []} for v in ("11", "12")}
COURSES, USERS, TOKENS, COMMENTS, ORDERS = {"1": list(VIDEOS)}, {}, {}, {}, []


def answer(path, f):
    if path == "active":
        return {"status": 403, "msg": "activation code refused"}
    user = TOKENS.get(f.get("user_token"))
    if "user_token" in f and not user:
        return {"status": 401, "msg": "unknown user_token"}
    if path == "login":
        account = f["login_account"] or f["wx_openid"]
        if not account:
            return {"status": 400, "msg": "empty account"}
        user = USERS.setdefault(account, {"account": account, "courses": {}, "footprints": []})
        user["user_token"] = uuid.uuid4().hex
        TOKENS[user["user_token"]] = user
        return user
    if path == "captcha":  # in place of the SMS
        print("captcha for", f["account_id"], random.randint(1000, 9999), flush=True)
        return {"sent": True}
    if path == "splash":
        return {"courses": len(COURSES), "videos": len(VIDEOS)}
    if path == "landing/list":
        return {"courses": COURSES, "joined": list(user["courses"])}
    if path == "course/join":
        user["courses"][f["course_id"]] = COURSES[f["course_id"]]
    if path in ("user/info", "minor/report", "course/join"):
        user.update({k: v for k, v in f.items() if k.startswith("minor_ta")})
        return user
    if path.startswith("order/"):
        ORDERS.append(dict(f, order_id=len(ORDERS) + 1, channel=path[6:], paid=False))
        return ORDERS[-1]
    if path.startswith("comment/"):
        comment = COMMENTS[f["comment_id"]]
        if path == "comment/like":
            comment["likes"] += 1
        elif path == "comment/reply":
            comment["replies"].append({"contents": f["contents"], "type_id": f["type_id"]})
        return comment
    video = VIDEOS[f.get("video_id") or f["course_video_id"]]
    if path == "video/like":
        video["likes"] += 1
    elif path.startswith("video/collect"):
        others = [a for a in video["collected_by"] if a != user["account"]]
        video["collected_by"] = others if path.endswith("cancel") else others + [user["account"]]
    elif path == "video/footprint":
        user["footprints"].append(f["course_video_id"])
        return user
    elif path == "video/comment":
        comment = dict(comment_id=str(len(COMMENTS) + 1), title=f["title"], contents_path=f["contents_path"], likes=0, replies=[])
        video["comments"].append(COMMENTS.setdefault(comment["comment_id"], comment))
        return comment
    return video


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        fields = parse_qsl(url.query + "&" + self.rfile.read(int(self.headers["Content-Length"] or 0)).decode(), keep_blank_values=True)
        try:
            result = answer(url.path.strip("/"), dict(fields))
        except KeyError as e:
            result = {"status": 404, "msg": f"unknown {e}"}
        self.send_response(result.pop("status", 200))
        self.end_headers()
        self.wfile.write(json.dumps(result).encode())

    do_POST = do_GET


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1]) if sys.argv[1:] else 8080), Handler).serve_forever()
