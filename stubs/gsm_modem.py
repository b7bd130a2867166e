"""Stand-in for a GSM modem, a device: lets the library run unchanged without one.

python3 stubs/gsm_modem.py LINK opens a pseudo-terminal, makes LINK a symbolic
link to it once it is ready, and answers there as a modem with echo off does:
  AT                  -> OK
  AT+CMGS="<number>"  -> the "> " prompt; then the text up to Ctrl-Z (0x1A)
                         -> +CMGS: <n> and OK, and "<number> <text>" is printed
                         on standard output, one line for each SMS
  a number that is empty or not all digits (a leading + allowed) -> ERROR
  any other line      -> ERROR
It runs until it is ended.
"""
import os
import pty
import re
import sys
import tty

link = sys.argv[1]
master, slave = pty.openpty()
tty.setraw(slave)  # the slave stays open, so that the master reads on between programs
if os.path.lexists(link):
    os.remove(link)
os.symlink(os.ttyname(slave), link)

sent = 0
number = None  # while the text of an SMS is read
data = b""
while True:
    data += os.read(master, 1024)
    while True:
        if number is not None:
            end = data.find(b"\x1a")
            if end < 0:
                break
            sent += 1
            print(number, data[:end].decode(errors="replace"), flush=True)
            os.write(master, b"\r\n+CMGS: %d\r\n\r\nOK\r\n" % sent)
            number, data = None, data[end + 1:]
        else:
            end = data.find(b"\r")
            if end < 0:
                break
            line, data = data[:end].decode(errors="replace").strip(), data[end + 1:]
            cmgs = re.fullmatch(r'AT\+CMGS="(\+?[0-9]+)"', line)
            if line == "AT":
                os.write(master, b"\r\nOK\r\n")
            elif cmgs:
                number = cmgs.group(1)
                os.write(master, b"\r\n> ")
            elif line:
                os.write(master, b"\r\nERROR\r\n")
