#!/usr/bin/env python3
"""Stand-in for the app's backend servers, which can't be had.

Serves, from memory seeded by stubs/seed.json, the wire contract the app uses:
  port 8080: /tracking-web/linktracker/  registration by a parent's 5-char code
             /rest-api-web/game/...      tasks, dreams, wallet (header Imei = a registered device)
             /rest-api-web/limits/...    add parent, app list -> limit config, usage, extra time
             /rest-api-web/quiz/...      seasons, leaderboard, matching with a stand-in opponent
             /rest-api-web/match/<id>/   game_state/, answer/ of one quiz match
             GET /state                  the whole state as JSON (for tests); /reset re-seeds it
  port 8081: /api/store/                 store packets {"imei", "ts", ...payload}: states, telemetry,
                                         events, chat; reply {"data": {...}}
POST and GET are accepted on every path. Standard library only.

Run: python3 stubs/server.py [--seed stubs/seed.json]
"""
import argparse
import base64
import json
import os
import random
import re
import threading
import time
import uuid
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HOST, REST_PORT, STORE_PORT = "127.0.0.1", 8080, 8081
LOCK = threading.RLock()
SEED = {}
S = {"devices": {}, "matches": {}, "queue": {}, "games": [], "next": 1000}


def now_ms():
    return int(time.time() * 1000)


def new_id():
    S["next"] += 1
    return S["next"]


def today_start_ms():
    return int(datetime.now().replace(hour=0, minute=0, second=0, microsecond=0).timestamp() * 1000)


class Reply(Exception):
    def __init__(self, status, body):
        self.status, self.body = status, body


def fail(status, error, reason, **extra):
    raise Reply(status, dict(success=False, error=error, reason=reason, **extra))


def ok(**fields):
    return dict(success=True, error=None, reason=None, **fields)


# ---------------------------------------------------------------- devices

def make_device(imei, code, name, age):
    fam = SEED["codes"][code]
    t = now_ms()
    dev = {"imei": imei, "code": code, "name": name, "age": age, "objectCode": new_id(),
           "registeredTs": t, "parents": [{"code": code, "title": fam["parent"], "ts": t}],
           "wallet": dict(fam.get("wallet", {"dailyScore": 0, "parentScore": 0, "quizScore": 0})),
           "tasks": [], "finished": [], "dreams": [], "mails": [], "states": {}, "events": [],
           "tele": [], "apps": {}, "usage": [], "extraRequest": None}
    for st in fam.get("tasks", []):
        task = {"id": new_id(), "name": st["name"], "category": st["category"], "origin": st["origin"],
                "reward": st["reward"], "limit": st.get("limit", 1), "launchTs": t, "url": st.get("url")}
        dev["tasks"].append(task)
        for d in st.get("done", []):
            add_finished(dev, task, t - d.get("agoSec", 0) * 1000, d.get("confirmed", False), d.get("praiseComment"))
    for sd in fam.get("dreams", []):
        st = sd.get("state", "WAIT")
        spent = st in ("REDEEMED", "FULFILLED")
        dev["dreams"].append({"id": new_id(), "name": sd["name"], "price": sd.get("price", 0), "state": st,
                              "confirmTs": t if st in ("CONFIRMED", "REDEEMED", "FULFILLED") else None,
                              "declineTs": t if st == "DECLINED" else None, "fulfillTs": t if st == "FULFILLED" else None,
                              "redeemTs": t if spent else None, "spentDaily": sd.get("price", 0) if spent else None,
                              "spentParent": 0 if spent else None})
    for sm in fam.get("messages", []):
        dev["mails"].append(dict({"text": sm["text"], "duration": 0} if "text" in sm else sm, mailId=new_mail_id(),
                                 ts=t - sm.get("agoSec", 0) * 1000, inbound=False, delivered=True, readed=False))
    S["devices"][imei] = dev
    return dev


def new_mail_id():
    S["lastMail"] = max(S.get("lastMail", 0) + 1, now_ms())
    return S["lastMail"]


def new_imei():
    while True:
        imei = "35" + "".join(random.choice("0123456789") for _ in range(13))
        if imei not in S["devices"]:
            return imei


def register(q):
    code = (q.get("code") or [""])[0]
    age = (q.get("age") or [""])[0]
    if not age.isdigit() or int(age) <= 0:
        return 400, {"error": 400, "reason": "age missing or invalid"}
    if code not in SEED["codes"]:
        return 404, {"error": 404, "reason": "code not found"}
    dev = make_device(new_imei(), code, (q.get("name") or [""])[0], int(age))
    p = dev["parents"][0]
    return 200, {"imei": dev["imei"], "objectCode": dev["objectCode"], "lastParent": {"title": p["title"], "ts": p["ts"]}}


# ---------------------------------------------------------------- game API

def completions(dev, task):
    since = today_start_ms()
    return [{"confirmed": f["confirmed"], "finishTs": f["finishTs"], "finishedTaskId": f["id"]}
            for f in dev["finished"] if f["taskId"] == task["id"] and f["finishTs"] >= since]


def task_json(dev, task):
    return dict(task, completions=completions(dev, task))


def add_finished(dev, task, ts, confirmed=False, praise=None):
    f = {"id": new_id(), "taskId": task["id"], "name": task["name"], "category": task["category"],
         "origin": task["origin"], "reward": task["reward"], "limit": task["limit"],
         "confirmed": confirmed, "finishTs": ts, "praiseComment": praise}
    dev["finished"].append(f)
    return f


def dream_json(dev, d):
    w = dev["wallet"]
    spent = d["spentDaily"] is not None
    daily = d["spentDaily"] if spent else w["dailyScore"]
    parent = d["spentParent"] if spent else w["parentScore"]
    st = d["state"]
    return {"id": d["id"], "name": d["name"], "price": d["price"], "state": st,
            "confirmed": st in ("CONFIRMED", "REDEEMED", "FULFILLED"), "confirmTs": d["confirmTs"] or 0,
            "declined": st == "DECLINED", "declineTs": d["declineTs"],
            "fulfilled": st == "FULFILLED", "fulfillTs": d["fulfillTs"],
            "redeemed": st in ("REDEEMED", "FULFILLED"), "redeemTs": d["redeemTs"],
            "dailyScore": daily, "parentScore": parent, "score": daily + parent}


def find(items, key, value, what):
    for it in items:
        if it[key] == value:
            return it
    fail(200, 404, what + " not found")


def by_filter(item, b):
    flt = b.get("filter") or {}
    return all(not flt.get(k) or item[k] == flt[k] for k in ("category", "origin"))


def need_name(b):
    if not b.get("name"):
        fail(200, 400, "name missing")
    return b["name"]


def game_api(dev, name, b):
    w = dev["wallet"]
    if name == "wallet":
        return ok(wallet={"playerName": dev["name"], **w})
    if name == "task_list":
        return ok(taskList=[task_json(dev, t) for t in dev["tasks"] if by_filter(t, b)])
    if name == "finished_task_list":
        done = [f for f in dev["finished"] if by_filter(f, b)]
        return ok(finishedList=sorted(done, key=lambda f: -f["finishTs"]))
    if name == "finish_task":
        task = find(dev["tasks"], "id", b.get("taskId"), "task")
        if task["limit"] > 0 and len(completions(dev, task)) >= task["limit"]:
            fail(200, 409, "daily limit reached", task=task_json(dev, task))
        add_finished(dev, task, now_ms())
        return ok(task=task_json(dev, task))
    if name == "new_task":
        task = {"id": new_id(), "name": need_name(b), "category": "HOUSEHOLD_CHORES", "origin": "CHILD",
                "reward": SEED.get("childTaskReward", 0), "limit": 1, "launchTs": now_ms(), "url": None}
        dev["tasks"].append(task)
        return ok(task=task_json(dev, task))
    if name == "daydream_list":
        flt = b.get("filter") or {}
        dreams = [d for d in dev["dreams"] if "fulfilled" not in flt or (d["state"] == "FULFILLED") == flt["fulfilled"]]
        return ok(daydreamList=[dream_json(dev, d) for d in dreams])
    if name == "new_daydream":
        d = {"id": new_id(), "name": need_name(b), "price": 0, "state": "WAIT", "confirmTs": None, "declineTs": None,
             "fulfillTs": None, "redeemTs": None, "spentDaily": None, "spentParent": None}
        dev["dreams"].append(d)
        return ok(daydream=dream_json(dev, d))
    if name == "redeem_daydream":
        d = find(dev["dreams"], "id", b.get("daydreamId"), "daydream")
        if d["state"] != "CONFIRMED":
            fail(200, 409, "daydream is not confirmed" if d["state"] in ("WAIT", "DECLINED") else "daydream already redeemed",
                 daydream=dream_json(dev, d))
        price = d["price"]
        if w["dailyScore"] + w["parentScore"] < price:
            fail(200, 402, "not enough coins", daydream=dream_json(dev, d))
        if "dailyScore" in b or "parentScore" in b:
            daily, parent = int(b.get("dailyScore") or 0), int(b.get("parentScore") or 0)
            if daily < 0 or parent < 0 or daily > w["dailyScore"] or parent > w["parentScore"] or daily + parent != price:
                fail(200, 400, "invalid split of coins", daydream=dream_json(dev, d))
        else:
            daily = min(price, w["dailyScore"])
            parent = price - daily
        w["dailyScore"] -= daily
        w["parentScore"] -= parent
        d.update(state="REDEEMED", redeemTs=now_ms(), spentDaily=daily, spentParent=parent)
        return ok(daydream=dream_json(dev, d))
    if name == "delete_daydream":
        d = find(dev["dreams"], "id", b.get("daydreamId"), "daydream")
        dev["dreams"].remove(d)
        return ok(daydream=dream_json(dev, d))
    if name == "set_player_name":
        dev["name"] = need_name(b)
        return ok(name=dev["name"])
    fail(404, 404, "no such method")


# ---------------------------------------------------------------- limits API

def limit_config(dev):
    lim = SEED["limits"]
    cat = {a["bundle_id"]: a for a in lim.get("app_catalog", [])}
    apps = [cat.get(b, {"bundle_id": b, "category_name": "OTHER", "age_rating": 0, "limit_type": "NONE", "ent": 0})
            for b in sorted(dev["apps"])]
    return {"schedules": lim.get("schedules", []), "week_day_limits": lim.get("week_day_limits", []),
            "app_limits": apps, "age_limit": lim.get("age_limit"),
            "limits_feature_enabled": lim.get("limits_feature_enabled", False),
            "exist_request_for_extra_limits": dev["extraRequest"] is not None,
            "today_stat_intervals": lim.get("today_stat_intervals")}


def limits_api(dev, name, b):
    if name == "add_parent":
        code = b.get("code")
        if code not in SEED["codes"]:
            raise Reply(404, {"httpStatus": 404, "message": "code not found", "errorCode": 404})
        known = [p for p in dev["parents"] if p["code"] == code]
        p = known[0] if known else {"code": code, "title": SEED["codes"][code]["parent"], "ts": now_ms()}
        if not known:
            dev["parents"].append(p)
        return dict(ok(result=200, code=code, imei=dev["imei"], objectCode=dev["objectCode"]),
                    lastParent={"title": p["title"], "ts": p["ts"]})
    if name == "app_list":
        for a in b.get("add") or []:
            dev["apps"][a["bundle_id"]] = a.get("app_source", "")
        for a in b.get("delete") or []:
            dev["apps"].pop(a["bundle_id"], None)
        return limit_config(dev)
    if name == "usage":
        dev["usage"].append(dict(b, receivedTs=now_ms()))
        return ok(result=200)
    if name == "extra":
        if dev["extraRequest"] is not None:
            raise Reply(400, dict(success=False, result=400, error=400, reason="a request is already pending"))
        dev["extraRequest"] = {"ts": now_ms(), "locale": b.get("locale")}
        return ok(result=200)
    fail(404, 404, "no such method")


# ---------------------------------------------------------------- quiz

def season_of(sid):
    for s in SEED["quiz"]["seasons"]:
        if s["id"] == sid:
            return s
    return None


def standings(sid):
    tot = {}
    for g in S["games"]:
        if g["seasonId"] == sid:
            for p in g["players"]:
                e = tot.setdefault(p["playerId"], {"playerId": p["playerId"], "playerName": p["name"], "score": 0})
                e["playerName"] = p["name"]
                e["score"] += p["gameScore"]
    rows = sorted(tot.values(), key=lambda e: (-e["score"], e["playerId"]))
    for i, e in enumerate(rows):
        e["rank"] = i + 1
    return rows


def season_json(dev, s):
    start = S["startTs"]
    me = [r for r in standings(s["id"]) if r["playerId"] == dev["objectCode"]]
    types = []
    for t in s["types"]:
        played = {p["playerId"] for g in S["games"] if g["seasonId"] == s["id"] and g["quizType"] == t["name"]
                  for p in g["players"] if p.get("human")}
        types.append(dict(t, played=len(played), likedByMe=False))
    return {"id": s["id"], "name": s["name"], "startTs": start - s.get("startDaysAgo", 0) * 86400000,
            "endTs": start + s.get("endInDays", 30) * 86400000, "regions": s.get("regions", []),
            "types": types, "settings": s["settings"], "rewards": s.get("rewards", []), "success": True,
            "myself": {"totalScore": me[0]["score"] if me else 0, "rank": me[0]["rank"] if me else 0}}


def active_match(dev):
    for m in S["matches"].values():
        if m["imei"] == dev["imei"]:
            advance(m, now_ms())
            if m["phase"] != "ENDED":
                return m
    return None


def bot_answer(m, qi):
    right = m["questions"][qi]["right"]
    return right if (qi + m["opp"]["skill"]) % 3 else right % 4 + 1


def durations(m):
    q = SEED["quiz"]
    return {"INITIAL_WARMUP": q.get("warmupMsec", 3000), "ANSWER_WAITING": m["settings"]["maxAnswerTime"],
            "RESULT_SHOWING": q.get("resultMsec", 2000), "ENDED": 0}


def begin_question(m, t, qi):
    m.update(phase="ANSWER_WAITING", phaseTs=t, qi=qi)
    m["answers"][qi] = {"me": 0, "meTs": None, "opp": bot_answer(m, qi)}


def advance(m, now):
    dur = durations(m)
    count = m["settings"]["questionCount"]
    while True:
        ph, t0 = m["phase"], m["phaseTs"]
        if ph == "INITIAL_WARMUP" and now >= t0 + dur[ph]:
            m["qn"] = 1
            begin_question(m, t0 + dur[ph], 0)
        elif ph == "ANSWER_WAITING" and (m["answers"][m["qi"]]["me"] or now >= t0 + dur[ph]):
            a, right = m["answers"][m["qi"]], m["questions"][m["qi"]]["right"]
            m["myScore"] += a["me"] == right
            m["oppScore"] += a["opp"] == right
            m.update(phase="RESULT_SHOWING", phaseTs=a["meTs"] or t0 + dur[ph])
        elif ph == "RESULT_SHOWING" and now >= t0 + dur[ph]:
            t = t0 + dur[ph]
            if m["qn"] < count:
                m["qn"] += 1
                begin_question(m, t, m["qi"] + 1)
            elif m["myScore"] == m["oppScore"] and m["otn"] < m["maxOvertime"]:
                m["otn"] += 1
                m["overtime"] = True
                begin_question(m, t, m["qi"] + 1)
            else:
                end_match(m, t)
        else:
            return


def end_match(m, t, forfeit=False):
    s = m["settings"]
    win = not forfeit and m["myScore"] > m["oppScore"]
    opp_win = forfeit or m["oppScore"] > m["myScore"]
    m.update(phase="ENDED", phaseTs=t, winner=win,
             gameScore=m["winnerScore"] if win else (0 if forfeit else min(m["myScore"], s["looserMaxScore"])),
             oppGameScore=m["winnerScore"] if opp_win else min(m["oppScore"], s["looserMaxScore"]))
    dev = S["devices"][m["imei"]]
    dev["wallet"]["quizScore"] += m["gameScore"]
    S["games"].append({"matchId": m["id"], "seasonId": m["seasonId"], "quizType": m["quizType"], "ts": t, "players": [
        {"playerId": m["playerId"], "name": dev["name"], "gameScore": m["gameScore"], "human": True},
        {"playerId": m["opp"]["playerId"], "name": m["opp"]["name"], "gameScore": m["oppGameScore"]}]})


def players_json(m):
    shown = m["phase"] in ("RESULT_SHOWING", "ENDED")
    a = m["answers"].get(m["qi"], {"me": 0, "opp": 0})
    dev = S["devices"][m["imei"]]
    return ({"playerId": m["playerId"], "name": dev["name"], "score": m["myScore"], "answer": a["me"],
             "winner": m.get("winner", False), "gameScore": m.get("gameScore", 0)},
            {"playerId": m["opp"]["playerId"], "name": m["opp"]["name"], "score": m["oppScore"],
             "answer": a["opp"] if shown else 0})


def game_info(m, host):
    me, opp = players_json(m)
    return {"url": "http://%s/rest-api-web/match/%d/" % (host, m["id"]), "uuid": m["uuid"],
            "seasonId": m["seasonId"], "quizType": m["quizType"], "myself": me, "opponent": opp}


def quiz_api(dev, name, b, host):
    q, t = SEED["quiz"], now_ms()
    if name == "season_list":
        return ok(seasonList=[season_json(dev, s) for s in q["seasons"]])
    if name == "leaderboard":
        s = season_of(b.get("seasonId"))
        if s is None:
            fail(200, 404, "season not found")
        rows = [dict(r, me=r["playerId"] == dev["objectCode"]) for r in standings(s["id"])]
        top = rows[:int(b.get("limit") or 100)]
        top += [r for r in rows[len(top):] if r["me"]]
        return ok(leaderboard={"playerList": top}, season=season_json(dev, s))
    if name == "start_game":
        s = season_of(b.get("seasonId"))
        if s is None or b.get("quizType") not in [ty["name"] for ty in s["types"]]:
            fail(200, 404, "season or quiz type not found")
        m = active_match(dev)
        if m:
            end_match(m, t, forfeit=True)
        S["queue"][dev["imei"]] = {"seasonId": s["id"], "quizType": b["quizType"], "ts": t}
        return ok(quizStartGame="MATCHING", matchingQueue=len(S["queue"]), matchingMsec=0, matchingTs=t)
    if name == "check_matching":
        m = active_match(dev)
        qe = S["queue"].get(dev["imei"])
        if m is None and qe is not None and t - qe["ts"] >= q.get("matchingDelayMsec", 0):
            del S["queue"][dev["imei"]]
            m = new_match(dev, qe, t)
        if m is not None:
            return ok(status="STARTED", quizCheckMatching=0, matchingMsec=m["startTs"] - m["queuedTs"],
                      matchingTs=m["queuedTs"], gameInfo=game_info(m, host))
        if qe is not None:
            return ok(status="MATCHING", quizCheckMatching=len(S["queue"]), matchingMsec=t - qe["ts"], matchingTs=qe["ts"])
        return ok(status="NOT_MATCHING", quizCheckMatching=0, matchingMsec=0, matchingTs=0)
    if name == "abort_matching":
        qe = S["queue"].pop(dev["imei"], None)
        m = active_match(dev)
        if m:
            end_match(m, t, forfeit=True)
        return ok(quizCheckMatching="ABORTED" if (qe or m) else "NOT_MATCHING", aborted=bool(qe or m),
                  matchingMsec=t - qe["ts"] if qe else 0, matchingTs=qe["ts"] if qe else 0,
                  gameinfo=game_info(m, host) if m else None)
    fail(404, 404, "no such method")


def new_match(dev, qe, t):
    q = SEED["quiz"]
    s = season_of(qe["seasonId"])
    qtype = [ty for ty in s["types"] if ty["name"] == qe["quizType"]][0]
    pool = q["questions"][qe["quizType"]]
    count = min(s["settings"]["questionCount"], len(pool))
    mid = new_id()
    m = {"id": mid, "uuid": str(uuid.uuid4()), "imei": dev["imei"], "playerId": dev["objectCode"],
         "opp": q["opponents"][mid % len(q["opponents"])], "seasonId": s["id"], "quizType": qe["quizType"],
         "settings": dict(s["settings"], questionCount=count), "winnerScore": qtype.get("winnerScore", s["settings"]["winnerScore"]),
         "questions": pool, "maxOvertime": min(q.get("maxOvertime", 0), len(pool) - count),
         "queuedTs": qe["ts"], "startTs": t, "phase": "INITIAL_WARMUP", "phaseTs": t,
         "qi": -1, "qn": 0, "otn": 0, "overtime": False, "answers": {}, "myScore": 0, "oppScore": 0}
    S["matches"][mid] = m
    return m


def match_api(mid, name, b):
    m = S["matches"].get(mid)
    if m is None or b.get("uuid") != m["uuid"]:
        fail(404, 404, "game not found")
    if b.get("playerId") != m["playerId"]:
        fail(403, 403, "not a player of this game")
    t = now_ms()
    advance(m, t)
    if name == "answer":
        if m["phase"] != "ANSWER_WAITING" or b.get("questionNumber") != m["qn"] or (b.get("overtimeQuestionNumber") or 0) != m["otn"]:
            fail(200, 409, "question is not open")
        a = m["answers"][m["qi"]]
        if a["me"]:
            fail(200, 409, "already answered")
        if b.get("answer") not in (1, 2, 3, 4):
            fail(200, 400, "answer must be 1..4")
        a.update(me=b["answer"], meTs=t)
        advance(m, t)
        return ok()
    if name != "game_state":
        fail(404, 404, "no such method")
    dur = durations(m)[m["phase"]]
    me, opp = players_json(m)
    qd = m["questions"][m["qi"]] if m["qi"] >= 0 else {"text": "", "answers": [], "right": 0}
    state = {"status": m["phase"], "statusTs": m["phaseTs"], "maxStatusMsec": dur,
             "statusRemainingMsec": max(0, m["phaseTs"] + dur - t), "questionCount": m["settings"]["questionCount"],
             "questionNumber": m["qn"], "overtimeQuestionNumber": m["otn"], "overtime": m["overtime"],
             "questionText": qd["text"], "answers": qd["answers"],
             "rightAnswer": qd["right"] if m["phase"] in ("RESULT_SHOWING", "ENDED") else 0,
             "myself": me, "opponent": opp}
    s = season_of(m["seasonId"])
    return ok(game={"seasonId": s["id"], "seasonName": s["name"], "quizType": m["quizType"],
                    "startTs": m["startTs"], "state": state})


# ---------------------------------------------------------------- store (8081)

def mail_json(mail, with_audio=False):
    out = {k: v for k, v in mail.items() if k not in ("audio", "format")}
    if with_audio:
        out.update(audio=mail.get("audio"), format=mail.get("format"))
    return out


def store(b):
    dev = S["devices"].get(b.get("imei"))
    if dev is None:
        raise Reply(403, {"data": {}, "error": 403, "reason": "unknown imei"})
    ts, data = b.get("ts") or now_ms(), {}
    if "state_data" in b:
        for st in (b["state_data"] or {}).get("states", []):
            dev["states"][str(st.get("code"))] = dict(st, ts=ts)
    if b.get("tele_data") is not None:
        dev["tele"].append(dict(b["tele_data"], receivedTs=now_ms()))
    if b.get("event_data") is not None:
        ev = b["event_data"]
        for e in (ev.get("events") if isinstance(ev.get("events"), list) else [ev]):
            dev["events"].append(dict(e, receivedTs=now_ms()))
    if "message_data" in b:
        md = b["message_data"]
        mail = {"mailId": new_mail_id(), "ts": now_ms(), "inbound": True, "delivered": True, "readed": False}
        if md.get("text") is not None:
            mail.update(text=md["text"], duration=0)
        elif md.get("audio"):
            try:
                size = len(base64.b64decode(md["audio"]))
            except ValueError:
                raise Reply(400, {"data": {}, "error": 400, "reason": "audio is not base64"})
            mail.update(format=md.get("format"), audio=md["audio"], duration=int(md.get("duration") or size * 1000 // 1600))
        else:
            raise Reply(400, {"data": {}, "error": 400, "reason": "message_data needs text or audio"})
        dev["mails"].append(mail)
        data["mail"] = mail_json(mail)
    if "audio_data" in b:
        mid = (b["audio_data"] or {}).get("mailId")
        mail = next((x for x in dev["mails"] if x["mailId"] == mid and x.get("audio")), None)
        if mail is None:
            raise Reply(404, {"data": {}, "error": 404, "reason": "no voice message with this mailId"})
        data["mail"] = mail_json(mail, with_audio=True)
    if "mark_all_readed" in b:
        n = 0
        for x in dev["mails"]:
            if not x["inbound"] and not x["readed"]:
                x["readed"], n = True, n + 1
        data["marked"] = n
    if "message_history_data" in b:
        h = b["message_history_data"] or {}
        mails = [x for x in dev["mails"] if h.get("withText", True) or "text" not in x]
        mails.sort(key=lambda x: (-x["ts"], -x["mailId"]))
        data["list"] = [mail_json(x) for x in mails[:int(h.get("limit") or len(mails))]]
    return {"data": data}


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    def do_POST(self):
        n = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(n) if n else b""
        url = urlparse(self.path)
        path = url.path.rstrip("/")
        try:
            try:
                body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
            except ValueError:
                raise Reply(400, {"success": False, "error": 400, "reason": "body is not JSON"})
            if not isinstance(body, dict):
                raise Reply(400, {"success": False, "error": 400, "reason": "body must be a JSON object"})
            with LOCK:
                status, out = self.route(path, parse_qs(url.query), body)
        except Reply as r:
            status, out = r.status, r.body
        except (KeyError, TypeError, ValueError, AttributeError) as e:
            status, out = 400, {"success": False, "error": 400, "reason": "bad request: %r" % e}
        data = json.dumps(out, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST

    def route(self, path, q, body):
        if self.server.server_port == STORE_PORT:
            if path == "/api/store":
                return 200, store(body)
            raise Reply(404, {"error": 404, "reason": "not found"})
        if path == "/state":
            return 200, json.loads(json.dumps(S))
        if path == "/reset":
            reset()
            return 200, {"success": True}
        if path == "/tracking-web/linktracker":
            return register(q)
        mm = re.fullmatch(r"/rest-api-web/match/(\d+)/(\w+)", path)
        if mm:
            return 200, match_api(int(mm.group(1)), mm.group(2), body)
        mm = re.fullmatch(r"/rest-api-web/(game|limits|quiz)/(\w+)", path)
        if not mm:
            raise Reply(404, {"success": False, "error": 404, "reason": "not found"})
        dev = S["devices"].get(self.headers.get("Imei") or body.get("imei"))
        if dev is None:
            fail(403, 403, "unknown device")
        group, name = mm.groups()
        if group == "game":
            return 200, game_api(dev, name, body)
        if group == "limits":
            return 200, limits_api(dev, name, body)
        return 200, quiz_api(dev, name, body, self.headers.get("Host") or "%s:%d" % (HOST, REST_PORT))


def reset():
    with LOCK:
        S.update(devices={}, matches={}, queue={}, games=[], startTs=now_ms())
        for imei, d in SEED.get("devices", {}).items():
            make_device(imei, d["code"], d["name"], d["age"])


def main():
    ap = argparse.ArgumentParser(description="Stand-in backend for the app (ports 8080 and 8081).")
    ap.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        SEED.update(json.load(f))
    reset()
    for port in (REST_PORT, STORE_PORT):
        threading.Thread(target=ThreadingHTTPServer((HOST, port), Handler).serve_forever, daemon=True).start()
    print("stub server listening on %s:%d and %s:%d" % (HOST, REST_PORT, HOST, STORE_PORT), flush=True)
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
