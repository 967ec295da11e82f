#!/usr/bin/env python3
"""Write an aapt2 --stable-ids file from given R.java files (public static int name = value;
per nested class; styleable entries are indices, not ids). Fails if two files give one name
two numbers, or two names one number.
usage: stable_ids.py PACKAGE OUT R.java..."""
import re, sys
pkg, out, files = sys.argv[1], sys.argv[2], sys.argv[3:]
ids, owner = {}, {}
for f in files:
    cls = None
    for line in open(f, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: cls = m.group(1); continue
        m = re.match(r'\s*public static int (\w+) = (-?\d+);', line)
        if not m or cls == 'styleable': continue
        key, v = (cls, m.group(1)), int(m.group(2)) & 0xffffffff
        if ids.get(key, v) != v: sys.exit(f'stable_ids: {cls}/{key[1]} is 0x{ids[key]:08x} and 0x{v:08x} ({f})')
        if owner.get(v, key) != key: sys.exit(f'stable_ids: 0x{v:08x} is {owner[v]} and {key}')
        ids[key] = v; owner[v] = key
types = {}
for (cls, name), v in ids.items():
    if types.setdefault(cls, v >> 16) != v >> 16: sys.exit(f'stable_ids: {cls}/{name} 0x{v:08x} is not of type 0x{types[cls]:04x}')
with open(out, 'w') as o:
    for (cls, name), v in sorted(ids.items(), key=lambda x: x[1]):
        o.write(f'{pkg}:{cls}/{name} = 0x{v:08x}\n')
print(f'stable_ids: {len(ids)} ids from {len(files)} files', file=sys.stderr)
