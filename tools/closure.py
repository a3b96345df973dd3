#!/usr/bin/env python3
"""Dev-time helper: write the flat dependency closure of tools/direct-deps.xml into pom.xml.

Why: the POMs that Gradle publishes for AndroidX/Compose (and other Android libraries) name
AAR-only modules without <type>aar</type> (Maven then asks for a .jar that does not exist),
use exact ranges such as [1.7.8] (fails when the served maven-metadata lacks that version),
and Maven's nearest-wins picks versions far below what the libraries need (androidx.core 1.1.0
instead of 1.16.0). So pom.xml lists the whole closure flat: every artifact once, with its
real type (aar/jar, read from its POM's <packaging>) and a *:* exclusion, versions chosen the
way Gradle would (highest requested wins), except the groups forced by 'pin:' lines.

It only runs `mvn dependency:tree -Dverbose` (reads POMs, downloads no jar/aar), repeatedly,
adding dependencyManagement pins until the graph is stable.
Usage: python3 tools/closure.py tools/direct-deps.xml pom.xml [extra mvn args, e.g. -Dmaven.repo.local=...]
"""
import fnmatch, os, re, subprocess, sys, tempfile

src, pom_path, extra = sys.argv[1], sys.argv[2], sys.argv[3:]
text = open(src).read()
dropped = re.findall(r'^drop:\s*(\S+)', text, re.M)                                  # 'g:a' not served: left out
forced = dict(l.split('=') for l in re.findall(r'^pin:\s*(\S+=\S+)', text, re.M))   # 'g:a-glob' -> version
roots = re.search(r'<dependencies>.*</dependencies>', text, re.S).group(0)
m2 = next((a.split('=', 1)[1] for a in extra if a.startswith('-Dmaven.repo.local=')),
          os.path.expanduser('~/.m2/repository'))
pins = {}                                                                          # 'g:a' -> version
NODE = r'([\w.\-]+):([\w.\-]+):(?:jar|aar):(?:[\w.\-]+:)?([^:\s]+):(\w+)'


def vkey(v):
    m = re.match(r'([\d.]*)(.*)', v.strip('[]()').split(',')[0])
    nums = tuple(int(x) for x in m.group(1).split('.') if x)
    return nums + (0,) * (5 - len(nums)), 0 if m.group(2) else 1, m.group(2)


def forced_version(g, a):
    return next((v for k, v in forced.items() if fnmatch.fnmatch(f'{g}:{a}', k)), None)


def packaging(g, a, v):
    p = os.path.join(m2, *g.split('.'), a, v, f'{a}-{v}.pom')
    m = re.search(r'<packaging>([^<]+)</packaging>', open(p).read()) if os.path.exists(p) else None
    return m.group(1) if m else 'jar'


def tree():
    mgmt = ''.join(f'<dependency><groupId>{k.split(":")[0]}</groupId><artifactId>{k.split(":")[1]}</artifactId>'
                   f'<version>{v}</version>{t}</dependency>' for k, v in sorted(pins.items()) for t in ('', '<type>aar</type>'))
    with tempfile.TemporaryDirectory() as d:
        return run(d, mgmt)


def run(d, mgmt):
    open(f'{d}/pom.xml', 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                                    '<groupId>x</groupId><artifactId>closure</artifactId><version>1</version>'
                                    f'<dependencyManagement><dependencies>{mgmt}</dependencies></dependencyManagement>{roots}</project>')
    r = subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose',
                        f'-DoutputFile={d}/tree.txt', *extra], cwd=d, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr, open(f'{d}/tree.txt').read() if r.returncode == 0 else ''


asked_newer = {}
for _ in range(100):
    rc, log, graph = tree()
    if rc != 0:   # an exact range the served metadata cannot satisfy, or two exact ranges in conflict: pin it
        m = re.search(r'No versions available for ([^:\s]+):([^:\s]+):\w+:\[([^\],]+)', log)
        c = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', log)
        if c:
            ends = [p.split(' -> ')[-1].split(':') for p in c.group(1).split(', ')]
            m = (ends[0][0], ends[0][1], max((e[3] for e in ends), key=vkey).strip('[]').split(',')[0])
        elif m:
            m = m.groups()
        if not m or f'{m[0]}:{m[1]}' in pins:
            sys.exit(log[-4000:])
        pins[f'{m[0]}:{m[1]}'] = forced_version(m[0], m[1]) or m[2]
        continue
    seen = {}
    for g, a, v, _s in re.findall(NODE, graph):
        seen.setdefault(f'{g}:{a}', set()).add(v)
    for g, a, v in re.findall(r'([\w.\-]+):([\w.\-]+):(?:jar|aar):[^\n]*?version managed from ([^;)\s]+)', graph):
        seen.setdefault(f'{g}:{a}', set()).add(v)
    changed = False
    for key, versions in seen.items():
        g, a = key.split(':')
        want = forced_version(g, a) or max(versions, key=vkey).strip('[]()').split(',')[0]
        newer = [v for v in versions if vkey(v) > vkey(want)]
        if newer:
            asked_newer[key] = (want, max(newer, key=vkey))
        if pins.get(key) != want and (key not in pins or forced_version(g, a) or vkey(want) > vkey(pins[key])):
            pins[key], changed = want, True
    if not changed:
        break

chosen = {}
for line in graph.splitlines()[1:]:
    node = re.sub(r'^[|+\\\- ]+', '', line)
    m = re.match(NODE, node)
    if m and not node.startswith('('):
        g, a, v, s = m.groups()
        if f'{g}:{a}' not in chosen or chosen[f'{g}:{a}'][1] == 'test':
            chosen[f'{g}:{a}'] = (v, s)
lines = []
for key, (v, s) in chosen.items():
    g, a = key.split(':')
    kind = packaging(g, a, v)
    if kind == 'pom' or key in dropped:
        continue                      # e.g. kotlin-stdlib-common 2.x has no jar
    scope = s if s in ('test', 'provided') else 'compile'
    lines.append((['compile', 'provided', 'test'].index(scope), f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                  f'<version>{v}</version>' + ('<type>aar</type>' if kind == 'aar' else '')
                  + ('' if scope == 'compile' else f'<scope>{scope}</scope>')
                  + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'))
pom = open(pom_path).read()
a = pom.index('\n', pom.index('<!-- BEGIN closure')) + 1
b = pom.rindex('\n', 0, pom.index('<!-- END closure')) + 1
open(pom_path, 'w').write(pom[:a] + ''.join(f'    {l}\n' for _, l in sorted(lines)) + pom[b:])
print(f'{len(lines)} artifacts, {sum("<type>aar" in l for _, l in lines)} AARs written to {pom_path}', file=sys.stderr)
for key, (want, newest) in sorted(asked_newer.items()):
    print(f'  note: {key} kept at {want} (pinned), something asks for {newest}', file=sys.stderr)
